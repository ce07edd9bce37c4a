package com.belrevo.businesslogic;

/**
 * 没有发现异常。
 */
public final class NotFoundException extends Exception
{
}
