/*
 * Runs a callback once after a fixed delay, and reset restarts the countdown from zero. Each
 * scheduling creates a fresh Timer thread because a cancelled Timer cannot take new tasks. reset
 * throws unless start has been called first, while stop before start does nothing.
 */
package msp.javacore.engine.resetabletimer;

import java.util.Timer;
import java.util.TimerTask;

public class ResettableTimer{
	private Timer timer;  
	private TimerTask timerTask;  
	private long delay = 0;  
	private ResettableTimerRunner runner = null;
	private static final String FILE_NAME = "ResettableTimer.java";
	private static final boolean DEBUG = false;
	
	public ResettableTimer(long delay, ResettableTimerRunner runner){
		this.delay = delay;
		this.runner = runner;	
	}

	private void scheduleTask() {
		// The task keeps its own Timer, so after running the callback it stops that thread even if
		// a later reset has replaced the timer field.
		final Timer ownTimer = new Timer();
		timer = ownTimer;  
		timerTask = new TimerTask() {  
	    	@Override
	    	public void run() {  
	    		runner.run();	  
	    		cancel();  
	    		ownTimer.cancel();  
    		}  
	    };  	    	  	  	    	
	    timer.schedule(timerTask, delay); 
	}

	public void start(){
		scheduleTask();
	}
		
	public void stop(){
		if((timerTask == null) || (timer == null)){
			return;
		}
		timerTask.cancel();  
		timer.cancel();
	}
	
	public void reset() throws ResttalbeTimerErrorException{
		if((timerTask == null) || (timer == null)){
			ResttalbeTimerErrorException e = new ResttalbeTimerErrorException();
			e.setErrorType(" Not call the start() method. We cannot use method reset() without calling start(). We should first call start().");
			System.out.println(e.getErrorType());
			
			throw e;
		}
		
		timerTask.cancel();  
		timer.cancel();  
		scheduleTask();
	}
}
