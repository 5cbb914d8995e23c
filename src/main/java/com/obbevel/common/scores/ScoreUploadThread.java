package com.obbevel.common.scores;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import com.obbevel.common.R;
import com.obbevel.common.activity.ActivityRegistry;

/**
 * Posts one ScoreEntry to the record board at the score_server_url setting and hands the id the
 * board gives it to the callback, or -1 when anything fails.
 */
public final class ScoreUploadThread extends Thread
{
	/** Told, on the upload thread, the id of the uploaded entry or -1. */
	public interface Callback
	{
		void onUploaded(int id);
	}

	public ScoreUploadThread(Callback callback, ScoreEntry entry)
	{
		this.callback = callback;
		this.entry = entry;
	}

	@Override
	public void run()
	{
		// Stays -1 unless the whole exchange succeeds.
		int id = -1;
		HttpURLConnection connection = null;
		try
		{
			String url = ActivityRegistry.getInstance().getHost().getContext().getString(R.string.score_server_url);
			connection = (HttpURLConnection) new URL(url).openConnection();
			// 10 s each for connecting and for reading, so an unreachable server ends the thread
			// instead of holding it.
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(entry.toForm().getBytes("UTF-8"));
			out.close();
			BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
			// The first line of the answer is the id; an empty answer gives a null line, which
			// also ends in -1.
			id = Integer.parseInt(in.readLine().trim());
			in.close();
		}
		catch (final Exception e)
		{
			// no server, an error status or an answer that is no id: the upload stays pending
			e.printStackTrace();
		}
		finally
		{
			if (connection != null)
			{
				connection.disconnect();
			}
		}
		// Always called exactly once, on this thread, whether the upload succeeded or not.
		callback.onUploaded(id);
	}

	private static final int TIMEOUT = 10000;

	private final Callback callback;
	private final ScoreEntry entry;
}
