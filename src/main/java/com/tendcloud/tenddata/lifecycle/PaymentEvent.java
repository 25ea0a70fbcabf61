/*
 * Records a payment with player, order and currency details. The package-private constructor
 * passes a null event ID and leaves every field for other code to set.
 */
package com.tendcloud.tenddata.lifecycle;

public final class PaymentEvent extends Event {

	private PaymentStatus status;

	private String gameSessionId;
	private String userId;

	private int level;
	private String gameServer;
	private String mission;
	private String orderId;
	private String iapId;
	private double currencyAmount;
	private String currencyType;
	private double virtualCurrencyAmount;
	private String paymentType;

	@Override
	protected final void fillParams() {
		// status must be set before this runs, because its getValue is read here; MainHandler case
		// 7 sets SUCCESS before storing.
		this.putParam("gameSessionID", this.gameSessionId).putParam("userID", this.userId).putParam("level", this.level).putParam("gameServer", this.gameServer).putParam("mission", this.mission)
				.putParam("orderId", this.orderId).putParam("iapId", this.iapId).putParam("currencyAmount", this.currencyAmount).putParam("virtualCurrencyAmount", this.virtualCurrencyAmount)
				.putParam("currencyType", this.currencyType).putParam("paymentType", this.paymentType).putParam("status", this.status.getValue());
	}

	public final void setStatus(PaymentStatus status) {
		this.status = status;
	}

	protected PaymentEvent() {
		super(null);
	}
}
