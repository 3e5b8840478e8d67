/*
 * Keeps all values in one Properties map keyed by a type letter plus the index, so index 1 holds a
 * float under "f1", an int under "i1" and a String under "s1" without clash. Updates change only
 * memory; writeDataToFile stores the whole map, replacing the file, and the constructor loads it
 * back.
 */
package peldelin.AddOn;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * Keeps the game's saved values by index, apart for float, int and String, and writes them all to
 * one file in the app's private storage, which a new SaveManager reads back.
 */
public class SaveManager {
	private static final String FILE_NAME = "savedata.properties";
	private Context context;
	private Properties data = new Properties();

	public SaveManager(Context context) {
		this.context = context;
		// On a first run the file is missing, openFileInput throws, and the map stays empty so
		// every getter returns its default.
		try (InputStream in = context.openFileInput(FILE_NAME)) {
			data.load(in);
		} catch (IOException e) {
			Log.i("SaveManager", "no saved data yet");
		}
	}

	public float getData(int uIndex, float fGetValue) {
		String value = data.getProperty("f" + uIndex);
		return value == null ? fGetValue : Float.parseFloat(value);
	}

	public void updateData(int uIndex, float fValue) {
		data.setProperty("f" + uIndex, String.valueOf(fValue));
	}

	public int getData(int uIndex, int nGetValue) {
		String value = data.getProperty("i" + uIndex);
		return value == null ? nGetValue : Integer.parseInt(value);
	}

	public void updateData(int uIndex, int nValue) {
		data.setProperty("i" + uIndex, String.valueOf(nValue));
	}

	public String getData(int uIndex, String sGetValue) {
		return data.getProperty("s" + uIndex, sGetValue);
	}

	public void updateData(int uIndex, String sValue) {
		// sValue must not be null, which Properties rejects.
		data.setProperty("s" + uIndex, sValue);
	}

	public void writeDataToFile() {
		try (OutputStream out = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE)) {
			data.store(out, null);
		} catch (IOException e) {
			Log.e("SaveManager", "cannot write " + FILE_NAME, e);
		}
	}
}
