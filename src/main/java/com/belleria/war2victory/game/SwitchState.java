/*
 * Four values: Ignore plus one for each kind of switch (city, server, account).
 */
package com.belleria.war2victory.game;

/**
 * 切换状态：切城、换服、换帐号
 */
enum SwitchState {
	Ignore, SwithCity, SwithServer, SwithAccount
}
