/*
 * Serializable value holder pairing a code string with an int get_time; both fields can be
 * replaced through setters, and toString prints them.
 */
package com.lanvadex.msdk.api;

import java.io.Serializable;

public class CodeInfo implements Serializable{
	private String code;
	private int get_time;
	
	
	
	/**
	 * Stores both arguments as given, with no checks, so a null code is kept.
	 */
	public CodeInfo(String code, int get_time) {
		super();
		this.code = code;
		this.get_time = get_time;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getCode() {
		return code;
	}
	public void setGet_time(int get_time) {
		this.get_time = get_time;
	}
	public int getGet_time() {
		return get_time;
	}
	@Override
	public String toString() {
		// A null code appears here as the text null.
		return "CodeInfo [code=" + code + ", get_time=" + get_time + "]";
	}
	
}
