package com.braridex.imageGS.Util;

/**
 * Base64 클래스 : 데이터를 인코딩/디코딩 Utility 클래스<br>
 */
public class Base64 {

	/**
	 * 외부에서 생성 불가
	 */
	private Base64() {
	}

	/**
	 * Base64로 인코딩(encoding)한다.
	 * 
	 * @param data
	 *            원본 데이터 문자열
	 * @return Base64 형식의 인코딩 문자열
	 */
	public static String encoding(String data) {
		// The text is taken as KSC5601 bytes, the charset decoding uses, and the MIME encoder
		// inserts line breaks into long output.
		String encMessage = java.util.Base64.getMimeEncoder().encodeToString(data.getBytes(java.nio.charset.Charset.forName("KSC5601")));
		return encMessage;
	}

	/**
	 * Base64로 디코딩(decoding)한다.
	 * 
	 * @param data
	 *            인코딩 형식의 데이터 문자열
	 * @return 디코딩 문자열 (KSC5601), 실패 시 null
	 */
	public static String decoding(String data) {
		String decMessage = null;
		try {
			byte[] decodedMessage = java.util.Base64.getMimeDecoder().decode(data);
			// Decoding errors and an unsupported charset are both swallowed, and the method then
			// returns null.
			decMessage = new String(decodedMessage, "KSC5601");
		} catch (Exception e) {
		}

		return decMessage;
	}
}
