package com.fenlazo.util.debug;

import android.speech.tts.TextToSpeech;

import com.fenlazo.util.android.FenlaZoApplication;

import java.util.HashMap;
import java.util.LinkedList;

/**
 * Speaks queued text through the text to speech engine, one utterance after the other.
 */
public class Speech implements
        TextToSpeech.OnInitListener,
        TextToSpeech.OnUtteranceCompletedListener {

	private static Speech instance = null;
    public static String speechPrefix = "Ahhh. ";
    public static boolean enabled = false;

    /**
     * Holds 9999 until onInit runs, then the engine status or -100; nothing in this class reads
     * it.
     */
    private int initStatus = 9999;
    private LinkedList<String> pending = new LinkedList<String>();
	private TextToSpeech tts;

	private Speech() {
		tts = new TextToSpeech(
                FenlaZoApplication.getAppContext(), // Context
                this); // TextToSpeech.OnInitListener
	}

	@Override
	public void onInit(int status) {
        if(status == TextToSpeech.SUCCESS) {
            // we have to wait for tts!=null because we leaked "this" out
            // of the constructor, and some other thread could be using
            // the object possibly through one of our methods, before the ctor
            // has finished.
            int i=10;
            // At most 10 waits of 50 ms, so about half a second, before giving up.
            while((tts == null) && (i-->0)) {
                try {
                    Thread.sleep(50);
                } catch(InterruptedException e) {}
            }
            if(tts != null) {
                // speak any queued up writes
                tts.setOnUtteranceCompletedListener(this);
                // pending is shared with onUtteranceCompleted; both lock on this.
                synchronized(this) {
                    if(pending.size() > 0) {
                        // The head stays in the list until its completion callback removes it. Its
                        // text doubles as the utterance id.
                        String utteranceId = pending.element();
                        HashMap<String,String> params = new HashMap<String,String>(1);
                        params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, utteranceId);
                        // Only one utterance is handed to the engine at a time; the next one is
                        // started from onUtteranceCompleted.
                        tts.speak(utteranceId /* text */, TextToSpeech.QUEUE_FLUSH, params);
                    }
                }
            } else {
                // Marks an engine that came up but was never assigned here.
                status = -100; // bail
                pending.clear();
            }
        } else {
            Log.e("Error initializing text to speech engine");
            pending.clear();
        }
        this.initStatus = status;
    }

    @Override
    public void onUtteranceCompleted(String utteranceId) {
        synchronized(this) {
            if(pending.size() > 0) {
                // The finished utterance is always the head, so it is dropped before the next one
                // starts.
                pending.remove();
                if(pending.size() > 0) {
                    String newUtteranceId = pending.element();
                    HashMap<String,String> params = new HashMap<String,String>(1);
                    params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, newUtteranceId);
                    tts.speak(newUtteranceId /* text */, TextToSpeech.QUEUE_FLUSH, params);
                }
            }
        }
    }

}
