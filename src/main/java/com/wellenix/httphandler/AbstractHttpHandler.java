/*
 * Base for the GM HTTP commands. execute takes the request from the first argument and builds a
 * response whose code state starts at -1. It checks the gm_username and gm_password parameters
 * against g_game_manage and calls the subclass doHandle only when a matching row exists.
 * ConnectionPool's closeConnection runs after the check and doHandle, even if they throw. The
 * response is then written, and the session is closed once the write completes or in the outer
 * finally.
 */
package com.wellenix.httphandler;

import java.util.List;
import java.util.Map;

import com.wellenix.coder.http.HttpRequest;
import com.wellenix.coder.http.HttpResponse;
import com.wellenix.dao.db.ConnectionPool;
import com.wellenix.dao.db.DaoHelper;
import com.wellenix.net.conn.ClientConn;
import com.wellenix.net.response.Response1001_ExitGame;
import com.wellenix.service.handler.HttpHandler;

import org.apache.mina.core.future.IoFuture;
import org.apache.mina.core.future.IoFutureListener;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.session.IoSession;

public abstract class AbstractHttpHandler implements HttpHandler{

	/**
	 * Subclasses fill the response here and set code state 1 on success; whatever they leave unset
	 * keeps the -1 failure state.
	 */
	protected abstract void doHandle(HttpRequest request , HttpResponse response) ;
	
	@SuppressWarnings("unused")
	@Override
	public void execute(Object... objects) {
		HttpRequest request=(HttpRequest)objects[0];
		IoSession session=null;
		try {
			HttpResponse response=new HttpResponse(request.getCmd());
			// -1 marks failure by default, so a rejected login or a doHandle that returns early is
			// reported as failed.
			response.setCodeState((byte) -1);
			try {
				if(checkGM(request,response) == true){
					response.setErrInfo("非法的请求用户。");
				}else{
					doHandle(request,response);
				}
			}finally{
				ConnectionPool.getInstance().closeConnection();
			}
			
			sendHttpResponse(request.getSession(),response);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Runs even after an exception, so the session is closed whether or not a response was
			// sent.
			session=request.getSession();
			if(session==null)
				return;
			if(!session.isClosing()){
				session.close(false);
			}
		}
		
	}

	/**
	 * 检查GM用户登陆得合理性
	 *
	 * @param request
	 * @return true、用户非法;false、用户合法
	 */
	private boolean checkGM(HttpRequest request,HttpResponse response) {
		// String.valueOf turns a missing parameter into the text "null", so the query still runs
		// with that literal.
		String username = String.valueOf(request.getStringParam("gm_username"));
		String password = String.valueOf(request.getStringParam("gm_password"));
		List<Map<String, Object>> listMap = DaoHelper.readListMap("select * from g_game_manage where username=? and password=?", username,password);
		// No matching row means the credentials are unknown, so true here rejects the request.
		return listMap.isEmpty();
	}

	/**
	 * 向客户端发送HTTP响应，发送完成后关闭会话
	 *
	 * @param session
	 * @param response
	 */
	private void sendHttpResponse(IoSession session,HttpResponse response){
		try {
			if(response==null||session==null)
				return;
			if(!session.isClosing()){
				WriteFuture writeFuture = session.write(response);
				writeFuture.addListener(new IoFutureListener<IoFuture>(){
					@Override
					public void operationComplete(IoFuture future) {
						// Once the write has finished, the session is closed immediately.
						future.getSession().close(true);
					}
				});
			}
		} finally{
			// close(false) lets the queued response flush before the session closes.
			if(!session.isClosing()){
				session.close(false);
			}
		}
	}
	
	/**
	 * 关闭连接
	 *
	 * @param clientConn		客户端连接
	 * @param closeReason		强制下线原因
	 */
	public void closeConn(ClientConn clientConn, String closeReason)
	{
		if(clientConn != null){
			// The exit notice is sent before closeMe so the client can receive the reason.
			clientConn.sendToClient(new Response1001_ExitGame(closeReason));
			clientConn.closeMe(closeReason);
		}
	}
}
