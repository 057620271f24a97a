/*
 * Serializable holder for one string value with a getter and a setter.
 */
package app.util.device;

import java.io.Serializable;

public class StringBean implements Serializable {

	public String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
