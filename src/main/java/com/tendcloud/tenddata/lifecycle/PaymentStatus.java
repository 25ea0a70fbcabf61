package com.tendcloud.tenddata.lifecycle;

/**
 * Payment states, each with the integer code written to the payment's status parameter.
 */
public enum PaymentStatus {
	REQUEST(1), SUCCESS(2);
	private final int value;

	public final int getValue() {
		return this.value;
	}

	private PaymentStatus(int value) {
		this.value = value;
	}
}
