package com.torsadex.game;

/**
 * Determina la frecuencia a la que una entidad necesita
 * ser invocada desde el bucle principal del juego.
 */
public abstract class Frequency extends Entity {

	private float _herzs;
	private float _sleep_time;
	/**
	 * Starting at -1 makes the first shouldActivateNow() call fire at once, because next_time is
	 * far below the current time.
	 */
	private long _last_activation_time = -1;
	private long _transient_last_activation_time = -1;
	
	public void setHerzs(float herzs) {
		_herzs = herzs;
		// Example: 50 Hz gives a sleep time of 20 ms.
		_sleep_time = 1000 / _herzs;
	}
	
	public void setSleepTime(float sleep_time) {
		_sleep_time = sleep_time;
		_herzs = 1000 / _sleep_time;
	}
	
	public float getSleepTime() {
		return _sleep_time;
	}
	
	public float getHerzs() {
		return _herzs;
	}
	
	/**
	 * Time since the activation before the latest one; 0 until two activations have happened,
	 * because the first one stores -1 here.
	 */
	protected long getDifferentialTime() {
		return (_transient_last_activation_time == -1 ? 0 : (Game.getTime() - _transient_last_activation_time));
	}
	
	/**
	 * Determina si es el momento correcto respecto a la frecuencia
	 * para realizar esta acción.
	 * 
	 * @return boolean
	 */
	protected boolean shouldActivateNow() {
		boolean should_activate = false;
		long now = Game.getTime();
		// The cast drops the fraction: a 16.67 ms sleep waits 16 ms.
		long next_time = _last_activation_time + (long)_sleep_time;
		if (next_time - now <= 0) {
			_transient_last_activation_time = _last_activation_time;
			_last_activation_time = now;
			should_activate = true;
		} 
		return should_activate;
	}
	
	final public boolean newCycle() {
		// cycleTask() runs only when the period has elapsed; otherwise the result is false.
		return shouldActivateNow() ?  cycleTask() : false;
	}
	
	abstract protected boolean cycleTask();
}
