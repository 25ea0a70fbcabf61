package com.tendcloud.tenddata.lifecycle;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Forwards every proxied call to target and tells listener about the method first.
 */
final class ReflectionProxyHandler implements InvocationHandler {
	final MethodTracer listener;
	final Object target;
	
	ReflectionProxyHandler(MethodTracer listener, Object target) {
		this.listener = listener;
		this.target = target;
	}
	
	@Override
	public final Object invoke(Object proxy, Method method, Object[] params) throws IllegalAccessException, InvocationTargetException {
		// The listener runs before the target call, so it sees the method even when that call
		// throws.
		listener.beforeInvoke(method);
		Object result = method.invoke(target, params);
		return result;
	}
}
