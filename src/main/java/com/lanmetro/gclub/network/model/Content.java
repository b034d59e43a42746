/*
 * Generic envelope holding a typed content payload with a message and a status code.
 */
package com.lanmetro.gclub.network.model;

public class Content<T> {
    public T content;
    public String message;
    public int status;// 0 为有数据返回
}
