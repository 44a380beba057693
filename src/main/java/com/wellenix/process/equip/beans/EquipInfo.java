/*
 * Holds one stored equipment row and derives its stat bonus from the matching EquipPrototype.
 * getAttr looks the prototype up by equipId and puts getSureValue's result into a four-slot array
 * at the prototype's type index. The static helpers turn beans into maps of selected fields for
 * output, and the increase methods adjust counters in place.
 */
package com.wellenix.process.equip.beans;

import com.wellenix.process.prototype.PrototypeProcessor;
import com.wellenix.process.prototype.beans.EquipPrototype;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//装备信息
public class EquipInfo {
	
	private long id;//唯一主键
	private long playerId;
	private int heroId;
	private int equipId;
	private int equipGrade;
	private int cosumeSilver;//总类银币
	private int refineLevel;//精炼等级
	private int refineValue;//精炼经验值
	
	
	/**
	 * Base value, plus the per-grade addition for each grade above 1, plus the refine bonus scaled
	 * by grade/10 in integer division, so grades below 10 get no refine bonus. Example: value 100,
	 * addition 5, grade 25, refine addition 3, refine level 4 gives 100 + 5*24 + 2*(3*4) = 244.
	 */
	public int getSureValue(EquipPrototype equipPro){
		
		return equipPro.getValue() + equipPro.getAddtion() * Math.max(0, getEquipGrade() - 1) +
				getEquipGrade() / 10 * (equipPro.getRefineAddtion() * refineLevel);
	}
	
	public int[] getAttr(){
		EquipPrototype equipPro = PrototypeProcessor.getInstance().getEquipPrototype(getEquipId());
		// The prototype type must be 0 to 3; the other three slots stay 0.
		int[] attr = new int[4];
		attr[equipPro.getType()] = getSureValue(equipPro);
		return attr;
	}
	
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
	}
	public long getPlayerId() {
		return playerId;
	}
	public void setPlayerId(long playerId) {
		this.playerId = playerId;
	}
	public int getHeroId() {
		return heroId;
	}
	public void setHeroId(int heroId) {
		this.heroId = heroId;
	}
	public int getEquipId() {
		return equipId;
	}
	public void setEquipId(int equipId) {
		this.equipId = equipId;
	}
	public int getEquipGrade() {
		return equipGrade;
	}
	public void setEquipGrade(int equipGrade) {
		this.equipGrade = equipGrade;
	}
	public int getCosumeSilver() {
		return cosumeSilver;
	}
	public void setCosumeSilver(int cosumeSilver) {
		this.cosumeSilver = cosumeSilver;
	}
	public int getRefineLevel() {
		return refineLevel;
	}
	public void setRefineLevel(int refineLevel) {
		this.refineLevel = refineLevel;
	}
	public int getRefineValue() {
		return refineValue;
	}
	public void setRefineValue(int refineValue) {
		this.refineValue = refineValue;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		sb.append("id:").append(id).append(", ");
		sb.append("playerId:").append(playerId).append(", ");
		sb.append("heroId:").append(heroId).append(", ");
		sb.append("equipId:").append(equipId).append(", ");
		sb.append("equipGrade:").append(equipGrade);
		sb.append("}");
		return sb.toString();
	}

	/**
	 * The three increase methods add num with no bound, so a negative num lowers the value.
	 */
	public void increaseCosumeSilver(int num){
		this.cosumeSilver += num;
	}
	
	public void increaseRefineValue(int num){
		this.refineValue += num;
	}
	
	public void increaseRefinelevel(int num){
		this.refineLevel += num;
	}
	
	public static final List<Map<String, Object>> getEquipList(List<EquipInfo> equipInfos){
		
		// A null or empty input yields an empty list, never null.
		List<Map<String, Object>> equipList = new ArrayList<Map<String, Object>>(equipInfos == null ? 0 : equipInfos.size());
		if (equipInfos != null && !equipInfos.isEmpty())
		{
			for (EquipInfo e : equipInfos)
				equipList.add(getEquipData(e));
			
			return equipList;
		}
		
		return equipList;
		
	}
	
	public static final Map<String, Object> getEquipData(EquipInfo equipInfo)
	{
		Map<String, Object> map = new HashMap<String, Object>();
		// Grade is exported under the key "grade", and playerId and cosumeSilver are not included.
		map.put("id", equipInfo.getId());
		map.put("equipId", equipInfo.getEquipId());
		map.put("heroId", equipInfo.getHeroId());
		map.put("grade", equipInfo.getEquipGrade());
		map.put("refineLevel", equipInfo.getRefineLevel()); //精炼等级
		map.put("refineValue", equipInfo.getRefineValue()); //精炼值
		return map;
	}

}
