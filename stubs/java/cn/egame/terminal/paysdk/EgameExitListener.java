// Stand-in for the telecom pay SDK, which no registry serves (see README).
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
	void exit();

	void cancel();
}
