/*
 * Pairs a key with a description string in a plain holder with no XML or Parcel mapping; the only
 * constructor requires both values, and nulls pass through unchanged.
 */
package com.mivovel.services;

public class LanguageItem {
	
	private String key = "";
	private String langDescrpition = "";

	public LanguageItem(String key, String langDescrpition) {
		
		this.key = key;
		this.langDescrpition = langDescrpition;
	}
	
	public String getKey() {
		return key;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public String getLangDescrpition() {
		return langDescrpition;
	}
	
	public void setLangDescrpition(String langDescrpition) {
		this.langDescrpition = langDescrpition;
	}
}
