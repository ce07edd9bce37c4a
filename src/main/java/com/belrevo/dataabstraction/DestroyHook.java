package com.belrevo.dataabstraction;

/**
 * DestroyHook.java
 * 
 * DestroyHook
 */
class DestroyHook extends Thread {

	/**
	 * May be null; run then does nothing.
	 */
	private ConnectionPool connectionPool;

	//**************************************************
	//Constructor
	//**************************************************

    /**
     * Constructor
     *
     * @param connPool ConnectionPool
     * @see ConnectionPool
     **/
	public DestroyHook(ConnectionPool connPool) {
		connectionPool = connPool;
	}

	//**************************************************
	//Methods
	//**************************************************

    /**
     * Destroy the connection pool
     *
     **/
	public void run() {
		if (connectionPool == null) {
			return;
		}

		// The pool is destroyed on this thread, not the thread that built the hook.
		connectionPool.destroy();
	}
}
