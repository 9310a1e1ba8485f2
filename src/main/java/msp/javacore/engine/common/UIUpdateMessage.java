/*
 * Pairs an integer message code with an optional payload, both fixed at construction; the
 * one-argument constructor leaves the payload null.
 */
package msp.javacore.engine.common;

public class UIUpdateMessage {
	public static final int UI_UPDATE_EMPTY_MESSAGE = 25050;
	private int message;
	private Object content;
	
	public UIUpdateMessage(int msg){
		setValues(msg, null);
	}
	
	public UIUpdateMessage(int msg, Object cont){
		setValues(msg, cont);
	}
	
	private void setValues(int msg, Object cont){
		message = msg;
		content = cont;
	}
	
	public int getMessage(){
		return this.message;
	}
	
	public Object getContent(){
		return this.content;
	}
}
