package com.wellenix.net.conn;

import com.wellenix.GameServerLauncher;
import com.wellenix.coder.IPacket;
import com.wellenix.net.service.ThreadPoolManager;
import com.wellenix.service.handler.ClientHandler;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.mina.core.session.IoSession;

/**
 * 客户端
 * 
 *
 */
public class ClientConn implements Runnable {
	/**
	 * 客户端状态
	 */
	public enum ClientState {
		CONNECTED, //已经连接
		IN_GAME, //登陆后,准备进入游戏, 已进入游戏
		CLOSED //连接已关闭
	}
	
	private ClientState _state = ClientState.CONNECTED; //初始状态
	private Long userId = -1L; //用户ID
	private String username = "null";
	private IoSession session; //对应的mina-session
	private String closeReason = "null"; //关闭原因
	private final LinkedBlockingQueue<IPacket> _packetQueue = new LinkedBlockingQueue<IPacket>(); //收发包队列
	private final ReentrantLock _queueLock = new ReentrantLock(); //队列锁
	
	public ClientConn(IoSession session) {
		this.session = session;
	}

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public IoSession getSession() {
		return session;
	}
	
	/**
	 * 向用户发送数据包
	 * @param msg
	 */
	public void sendToClient(Object msg) {
		if (session != null && !session.isClosing()) {
			session.write(msg);
		}
	}
	
	/**
	 * 执行数据包处理
	 * @param packet
	 */
	public void execute(IPacket packet) {
		// The queue is created without a capacity, so offer fails only once Integer.MAX_VALUE
		// packets are waiting; a rejected packet is dropped silently.
		boolean result = _packetQueue.offer(packet);
		if (!result) return;
		
		// While a worker holds the lock, its poll loop picks up the packet just added, so no
		// second task is scheduled.
		if (_queueLock.isLocked()) {
			// do nothing, the runnable will consume the packet that was just
			// added
			return;
		}
				
		try {
			if (_state == ClientState.CONNECTED) {
				// Before login, more than 3 waiting packets closes the link; for example, a fourth
				// queued packet triggers closeMe.
				if (_packetQueue.size() > 3) {
					// client is crazy, not allow to keep this link
					closeMe("数据包累积");
					return;
				}
								
				// This ClientConn is itself the task; run() drains the whole queue.
				ThreadPoolManager.getInstance().executeLoginPacket(this);
				return;
			} else if (_state == ClientState.IN_GAME) {
				ThreadPoolManager.getInstance().executePacket(this);
				return;
			}
		} catch (RejectedExecutionException e) {
			// the pool refused the task; the packet stays queued
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		// this happens on a worker thread
		boolean canWork = _queueLock.tryLock();
		// tryLock keeps one worker per client, so packets run in arrival order; a second task
		// exits at once.
		if (!canWork)
			return;

		try {
			// State is checked before each packet, so after closeMe the remaining packets stay
			// queued unhandled.
			while (_state != ClientState.CLOSED) {
				IPacket packet = _packetQueue.poll();
				if (packet == null) {
					return;
				}
				
				try {
					ClientHandler handler = GameServerLauncher.getClientHandlerProcessor().get(packet.getCmd());
					if (handler != null) {
						handler.execute(packet);
					} else {
						System.out.println("指令不存在 ： " + packet.getCmd());
					}
				} catch (Exception e) {
					// Each handler failure is caught, so later packets in the queue are still
					// processed.
					e.printStackTrace();
				}
			}
		} finally {
			_queueLock.unlock();
			// a packet queued between the empty poll and the unlock is picked up here
			if (_state != ClientState.CLOSED && !_packetQueue.isEmpty()) {
				run();
			}
		}
	}

	public ClientState getState() {
		return _state;
	}

	public void setState(ClientState _state) {
		this._state = _state;
	}

	public String getCloseReason() {
		return closeReason;
	}

	public void setCloseReason(String closeReason) {
		this.closeReason = closeReason;
	}

	public void closeMe(String closeReason) {
		this.closeReason = closeReason;
		closeMe();
	}
	
	public void closeMe() {
		setState(ClientState.CLOSED);
		// close(false) lets MINA flush pending writes before the session closes.
		session.close(false);
	}
	
	/**
	 * 清除处理队列
	 */
	public void clearQueue() {
		_packetQueue.clear();
	}

}
