/*
 * Runnable that, when run, passes both stored constructor arguments to b.access$10500.
 */
package com.xiaomi.b.b;

class c implements Runnable {
	final b b_3;
	final com.xiaomi.b.a.b a;

	c(b b1, com.xiaomi.b.a.b b2) {
		this.b_3 = b1;
		this.a = b2;
	}

	@Override
	public void run() {
		b.access$10500(this.b_3, this.a);
	}
}
