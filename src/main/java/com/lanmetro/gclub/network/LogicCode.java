package com.lanmetro.gclub.network;

/**
 * 相应逻辑
 */
public interface LogicCode {
    /**
     * Code_Error shares 0 with ErrorCode.Code_Success, so never compare across the two.
     */
    int Code_Error = 0;// 错误 code
    int Code_Success = 1;// 正确 code
    int Code_Redirect = 2;// 转到其他界面 code
    int Code_Cancel = 3;// canceled
}
