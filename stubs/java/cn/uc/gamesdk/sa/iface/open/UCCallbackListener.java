// Stand-in for the UC game SDK, which no registry serves (see README).
package cn.uc.gamesdk.sa.iface.open;

public interface UCCallbackListener<T> {
	void callback(int statuscode, T data);
}
