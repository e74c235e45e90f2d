/*
 * Holds the home-page order form: sender and recipient name, phone, address parts and location,
 * each with a parallel Temp field, plus item name and weight, payment style, note and coupon
 * price. Every string starts as "" and payStyle as 0, so unset values read as empty text, never
 * null. cleanAll puts every field back to those starting values.
 */
package com.zalrolia.mobile.custormer.bean;

/**
 * 用于保存首页下单信息
 */
public class SaveIndexOrderInfo {
		public String senderName = "";
		public String senderPhone = "";
		public String senderAddress = "";
		public String sendAddressMain = "";
		public String sendAddressDetail = "";
		public String senderLocation = "";
		
		/**
		 * These Temp fields pair one to one by name with the sender fields above, and cleanAll
		 * resets them together.
		 */
		public String senderNameTemp = "";
		public String senderPhoneTemp = "";
		public String senderAddressTemp = "";
		public String sendAddressMainTemp = "";
		public String sendAddressDetailTemp = "";
		public String senderLocationTemp = "";
		
		
		public String recipientName = "";
		public String recipientPhone = "";
		public String recipientAddress = "";
		public String receiveAddressMain = "";
		public String receiveAddressDetail = "";
		public String recipientLocation = "";
		
		public String recipientNameTemp = "";
		public String recipientPhoneTemp = "";
		public String recipientAddressTemp = "";
		public String receiveAddressMainTemp = "";
		public String receiveAddressDetailTemp = "";
		public String recipientLocationTemp = "";
		
		public String itemsName = "";
		public String itemsWeight = "";
		
		/**
		 * An int, unlike the string fields; 0 is both its default and its value after cleanAll.
		 */
		public int payStyle = 0;
		public String noteInformation = "";
		public String counponPrice = "";
		
	
	/**
	 * 清空所有数据
	 */
	public void cleanAll(){
			// Writes the declaration defaults back into every field, Temp ones included, so a
			// cleared instance reads the same as a new one. Callers keep the same object rather
			// than needing a replacement.
			senderName = "";
			senderPhone = "";
			senderAddress = "";
			sendAddressMain = "";
			sendAddressDetail = "";
			senderLocation = "";
			
			recipientName = "";
			recipientPhone = "";
			recipientAddress = "";
			receiveAddressMain = "";
			receiveAddressDetail = "";
			recipientLocation = "";
			
			senderNameTemp = "";
			senderPhoneTemp = "";
			senderAddressTemp = "";
			sendAddressMainTemp = "";
			sendAddressDetailTemp = "";
			senderLocationTemp = "";
			
			recipientNameTemp = "";
			recipientPhoneTemp = "";
			recipientAddressTemp = "";
			receiveAddressMainTemp = "";
			receiveAddressDetailTemp = "";
			recipientLocationTemp = "";
			
			itemsName = "";
			itemsWeight = "";
			
			payStyle = 0;
			noteInformation = "";
			counponPrice = "";
			
	}

}
