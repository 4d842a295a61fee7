// Stand-in for the UC pay SDK, which no registry serves (see README).
package cn.uc.paysdk.face.commons;

/** A pay answer: type 100 back in the game without confirming, 101 paid with the order's data as JSON. */
public class Response {
	private final int type;
	private final String data;
	private String message;

	public Response(int type, String data) {
		this.type = type;
		this.data = data;
	}

	public int getType() {
		return type;
	}

	public String getData() {
		return data;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
