package co.go.ralterix.helper;

import java.util.Iterator;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;

public enum SingletonBus {

    INSTANCE;

    private static String TAG = SingletonBus.class.getSimpleName();
    private final Vector<Object> eventQueueBuffer = new Vector<Object>();
    private boolean paused;

    private SingletonBus() {
    }

    /**
     * Sends {@code event} to all registered listeners, or buffers it while paused.
     */
    public  <T> void post(T event) {
        // While paused, events wait in arrival order.
        if(paused)
            eventQueueBuffer.add(event);
        else
            EventBus.getDefault().post(event);
    }

    /**
     * Registers {@code listener} with the event bus.
     */
    public  <T> void register(T listener) {
        EventBus.getDefault().register(listener);
    }

    /**
     * Unregisters {@code listener} from the event bus.
     */
    public <T> void unregister(T listener) {
        EventBus.getDefault().unregister(listener);
    }


    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
        // Replays buffered events in order. paused is already false, so each replayed event goes
        // straight to the bus.
        if(!paused){
            Iterator<Object> iterator = eventQueueBuffer.iterator();

            while (iterator.hasNext()){
                post(iterator.next());
                iterator.remove();
            }
        }
    }
}
