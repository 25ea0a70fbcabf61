// Stand-in for the platform sign-in SDK: GameServerException.
package com.belleria.sdk.error;

public class GameServerException extends Exception {
	public GameServerException(String message) {
		super(message);
	}
}
