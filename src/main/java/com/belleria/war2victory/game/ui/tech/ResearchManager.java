/*
 * Process-wide singleton, created eagerly when the class loads, that holds the research task in
 * progress for callers to read.
 */
package com.belleria.war2victory.game.ui.tech;

import com.belleria.war2victory.data.net.tech.ResearchTask;

/** 研究: 进行中的一项 */
public final class ResearchManager {
	private static final ResearchManager instance = new ResearchManager();
	private ResearchTask currentTask;

	public static ResearchManager getInstance() {
		return instance;
	}

	/** 进行中的研究, 没有为null */
	public ResearchTask getCurrentTask() {
		return currentTask;
	}
}
