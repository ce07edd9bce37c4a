package com.belrevo.businesslogic;

/**
 * 记录已经存在异常。
 */
public final class AlreadyExistsException extends Exception
{
}
