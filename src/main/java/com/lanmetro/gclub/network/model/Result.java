package com.lanmetro.gclub.network.model;

/**
 * 服务器返回结果的基类
 *
 * @param <T> 实际返回的结果类型
 */
public class Result<T> {
    /**
     * For example, Result<PointDetail> carries a PointDetail in data beside status and msg.
     */
    public int status;
    public String msg;
    public T data;
}
