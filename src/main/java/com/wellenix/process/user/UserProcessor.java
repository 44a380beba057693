/*
 * Reads and writes player accounts and login and logout logs through DaoHelper with parameterised
 * SQL, exposed as one eagerly created singleton. Lookups return a User bean, and existence checks
 * count the matching rows. Only the two log methods release the connection pool's current
 * connection, which they do in a finally block.
 */
package com.wellenix.process.user;

import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.dao.db.DaoHelper;
import com.wellenix.process.user.beans.User;

import java.util.Map;

/**
 * 用户processor
 */
public class UserProcessor {
	/**
	 * The instance is created when the class loads and the constructor is private, so getInstance
	 * always returns this one object.
	 */
	private final static UserProcessor instance=new UserProcessor();
	private UserProcessor(){
		
	}
	public final static UserProcessor getInstance(){
		return instance;
	}
	
	/**
	 * 查询用户
	 * @param username
	 * @return
	 */
	public User loadUserByUsername(String username){
		return DaoHelper.readOneObject(User.class,"select * from p_user where username = ? ",username);
	}
	/**
	 * 查询用户
	 * @param id
	 * @return
	 */
	public User loadUserById(long id){
		return DaoHelper.readOneObject(User.class,"select * from p_user where id = ? ",id);
	}
	/**
	 * 创建用户
	 * @param username
	 * @param registerTime
	 */
	public void createUser(String username,long registerTime){
		DaoHelper.update("insert into p_user(username,register_time) values(?,?)",username,registerTime);
	}
	/**
	 * 判断用户是否存在
	 * @param username
	 * @return
	 */
	public boolean existUserByUsername(String username){
		  // The alias count is the key read below, so renaming it in the SQL would break the
		  // lookup.
		  Map<String,Object>  map=DaoHelper.readMap("select count(id) as count from p_user where username = ? ",username);
		  // A null or empty result counts as no user rather than as an error.
		  if(map==null||map.isEmpty()){
			  return false;
		  }
		  // The value goes through toString, so any numeric type the driver returns can be parsed;
		  // a count of 1 or more, such as 1 for a unique username, returns true.
		  int count=Integer.valueOf(map.get("count").toString());
		  if(count>=1){
			  return true;
		  }
		  return false;
	}
	/**
	 * 判断用户是否存在
	 * @param id
	 * @return
	 */
	public boolean existUserById(long id){
		  Map<String,Object>  map=DaoHelper.readMap("select count(id) as count from p_user where id = ? ",id);
		  if(map==null||map.isEmpty()){
			  return false;
		  }
		  int count=Integer.valueOf(map.get("count").toString());
		  if(count>=1){
			  return true;
		  }
		  return false;
	}
	/**
	 * 登录事件
	 * @param username
	 * @param sessionId
	 * @param ip
	 * @param loginTime
	 */
	public void loginEvent(String username,long sessionId,String ip,long loginTime){
		try{
			DaoHelper.update("insert into p_login_log(username,session_id,ip,login_time) values(?,?,?,?)",username,sessionId,ip,loginTime);
		}finally{
			// Runs whether or not the insert throws, so the connection is closed after every login
			// record attempt.
			ConnectionPool.getInstance().closeConnection();
		}
	}
	/**
	 * 退出事件
	 * @param username
	 * @param sessionId
	 * @param ip
	 * @param logoutTime
	 * @param reason
	 */
	public void logoutEvent(String username,long sessionId,String ip,long logoutTime,String reason){
		try{
			DaoHelper.update("insert into p_logout_log(username,session_id,ip,logout_time,message) values(?,?,?,?,?)",username,sessionId,ip,logoutTime,reason);
		}finally{
			ConnectionPool.getInstance().closeConnection();
		}
	}
	
}
