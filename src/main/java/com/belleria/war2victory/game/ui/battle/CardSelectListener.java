/*
 * Callback through which the card-pick dialog hands its choice to the deploy panel.
 */
package com.belleria.war2victory.game.ui.battle;

import com.belleria.war2victory.data.net.item.CardInfo;

/**
 * Gets the card picked in CardPickDialog; null clears the pick.
 */
interface CardSelectListener {
	void setSelectedCard(CardInfo card);
}
