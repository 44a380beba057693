/*
 * Holds one row of the feature-unlock table: a feature id, the error message for when it is
 * locked, an unlock type code and an unlock condition value, exposed only through plain getters
 * and setters.
 */
package com.wellenix.process.prototype.beans;

/**
 * 功能开放配置表
 *
 */
public class FunctionOpenPrototype implements Cloneable {
	private int funcId;  //功能id
	private String errorInfo;  //错误提示
	private byte openType; //开放类型
	private int openCond; //开放条件
	
	public int getFuncId() {
		return funcId;
	}
	public void setFuncId(int funcId) {
		this.funcId = funcId;
	}
	public String getErrorInfo() {
		return errorInfo;
	}
	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}
	public byte getOpenType() {
		return openType;
	}
	public void setOpenType(byte openType) {
		this.openType = openType;
	}
	public int getOpenCond() {
		return openCond;
	}
	public void setOpenCond(int openCond) {
		this.openCond = openCond;
	}
	
}
