/*
 * One entry in the arena ranking, held by either a player or an NPC according to type. Equality
 * and hash depend only on playerId, so two entries for the same player match whatever their rank,
 * nickname or type.
 */
package com.wellenix.process.arena.beans;

public class ArenaRanking {
	public static final byte Object_Type_Player=0;
	public static final byte Object_Type_Npc=1;
	private long pkid;
	private int ranking;
	private long playerId;
	private String nickname;
	private byte type;
	/**
	 * A type other than 0 or 1 makes both isNpc and isPlayer return false.
	 */
	public boolean isNpc() {
		if(type==Object_Type_Npc){
			return true;
		}
		return false;
	}
	public boolean isPlayer() {
		if(type==Object_Type_Player){
			return true;
		}
		return false;
	}
	public long getPkid() {
		return pkid;
	}
	public void setPkid(long pkid) {
		this.pkid = pkid;
	}
	public int getRanking() {
		return ranking;
	}
	public void setRanking(int ranking) {
		this.ranking = ranking;
	}
	public long getPlayerId() {
		return playerId;
	}
	public void setPlayerId(long objId) {
		this.playerId = objId;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String Nickname) {
		this.nickname = Nickname;
	}
	public byte getType() {
		return type;
	}
	public void setType(byte type) {
		this.type = type;
	}
	/**
	 * Checks identity first, then compares playerId alone.
	 */
	@Override
	public boolean equals(Object obj){
		if(super.equals(obj)){
			return true;
		}
		ArenaRanking t=(ArenaRanking)obj;
		if(playerId==t.getPlayerId()){
			return true;
		}
		return false;
	}
	
	/**
	 * Folds the 64-bit playerId into an int by XORing its high and low halves, which matches
	 * equals. For example, playerId 0x100000002 gives 1 ^ 2 = 3.
	 */
	@Override
	public int hashCode(){
		return (int)(playerId^(playerId>>>32));
	}
	
	/**
	 * pkid is left out of this text.
	 */
	@Override
	public String toString() {
		StringBuffer sb=new StringBuffer("{");
		sb.append("ranking:").append(ranking).append(",");
		sb.append("playerId:").append(playerId).append(",");
		sb.append("nickname:").append(nickname).append(",");
		sb.append("type:").append(type);
		sb.append("}");
		return sb.toString();
	}
}
