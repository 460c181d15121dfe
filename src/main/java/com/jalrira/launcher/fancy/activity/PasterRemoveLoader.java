/*
 * Runnable that calls the removal activity's loadPasters on whatever thread runs it.
 */
package com.jalrira.launcher.fancy.activity;

class PasterRemoveLoader implements Runnable
{
	final PasterRemoveActivity activity;
	
	PasterRemoveLoader(PasterRemoveActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		this.activity.loadPasters();
	}
	
}
