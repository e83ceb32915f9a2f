/*
 * Computes a table-driven CRC-16 over a hex string one byte at a time and returns the result
 * formatted as a string.
 */
package com.talvotec.utils;

import android.util.Log;

public class CRCcheck {

	private static final char crc16_table[] = {};

	/**
	 * 计算byte对应字符值
	 * 
	 * @param crc
	 * @param value
	 * @return
	 */
	private static char crc16_calc_byte(char crc, char value) {
		// Indexes the table by the low byte of crc XOR the input byte and XORs in crc shifted
		// right by 8; char keeps the value within 16 bits.
		return (char) (crc16_table[(char) ((crc ^ value) & 0xFF)] ^ (crc >> 8));
	}

	/**
	 * 计算字符串对应CRC值
	 * 
	 * @param crc
	 * @param data
	 * @return
	 */
	public static String crc16_calc_bytearray(char crc, String data) {
		int number = data.length() / 2;
		int i = 0;
		int temp = 0;
		// Only length / 2 pairs are read, so an odd trailing character is ignored; a pair that
		// fails to parse is logged and gives null, and the crc argument seeds the run so a
		// previous result can continue over more data.
		while (number != 0) {
			try {
				temp = Integer.valueOf(data.substring(i * 2, i * 2 + 2).trim(),
						16);
				crc = crc16_calc_byte(crc, (char) (temp & 0xFF));
				number--;
				i++;
			} catch (Exception e) {
				Log.e("", e.toString() + "" + String.valueOf(temp)
						+ "" + String.valueOf(i));
				return null;
			}
		}
		String strCRC = String.format("", Integer.valueOf(crc));
		return strCRC;
	}
}
