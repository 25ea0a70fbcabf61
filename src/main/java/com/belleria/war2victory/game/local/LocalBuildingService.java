/*
 * Declares what a local building service has to supply: the message from the last operation and
 * the building it acted on.
 */
package com.belleria.war2victory.game.local;

import com.belleria.war2victory.data.net.NetMessage;
import com.belleria.war2victory.data.net.building.BuildingInfo;

/** 本地服务的建筑部分: 最后一次操作的结果与建筑 */
public interface LocalBuildingService {

	/**
	 * The message that the most recent operation produced.
	 */
	NetMessage getResult();

	/**
	 * The building that the most recent operation acted on.
	 */
	BuildingInfo getBuildingInfo();
}
