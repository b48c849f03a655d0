package com.telnetia.simoo.common.network;

/**
 * 返回码状态
 */
public interface ResultCode {
    /**
     * 200成功
     */
    String RESULT_CODE_SUCCESS = "200";

    /**
     * Success value for responses that report "0" instead of "200".
     */
    String SX_RESULT_CODE_SUCCESS = "0";

    /**
     * 服务器异常
     */
    String RESULT_CODE_FAIL = "500";

    String LOGOUT_6 = "1006";

    String LOGOUT_7 = "1007";

    /**
     * Whether the response's code means success.
     */
    boolean isSucess();

    /**
     * The response's message for the user.
     */
    String getMessage();
}
