/*
 * Unchecked exception for API failures that carries a result code and a user-facing message; the
 * String constructor leaves the code at 0.
 */
package com.obsato.api.exception;

public class ApiException extends RuntimeException {

	/** 用户不存在 */
	public static final int USER_NOT_EXIST = 100;

	/** 密码错误 */
	public static final int WRONG_PASSWORD = 101;

	private int code;
	private String message;

	public ApiException(int resultCode) {
		this(getApiExceptionMessage(resultCode));
		this.code = resultCode;
	}

	public ApiException(String detailMessage) {
		super(detailMessage);
		this.message = detailMessage;
	}

	@Override
	public String getMessage() {
		return message;
	}

	public int getCode() {
		return code;
	}

	/**
	 * 根据错误码转换为显示给用户的错误信息
	 */
	private static String getApiExceptionMessage(int code) {
			String message;
			// Only code 1 gets its own text; every other code, USER_NOT_EXIST and WRONG_PASSWORD
			// included, gets the default message.
			switch (code) {
			case 1:

				message = "未登录";
				break;

			default:
				message = "未知错误";
				break;
			}
		return message;
	}
}
