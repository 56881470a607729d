// Stand-in for FML's cpw.mods.fml.common.eventhandler.Event.
package cpw.mods.fml.common.eventhandler;

public class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Any event can be cancelled here, unlike FML, which throws when cancelling an event that is
     * not cancelable.
     */
    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }
}
