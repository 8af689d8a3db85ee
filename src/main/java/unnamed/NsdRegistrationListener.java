package unnamed;

/** The NSD registration callback for the cast receiver's advertisement; nothing to do on its events. */
public final class NsdRegistrationListener implements android.net.nsd.NsdManager.RegistrationListener {
    @Override
    public void onRegistrationFailed(android.net.nsd.NsdServiceInfo info, int errorCode) {}

    @Override
    public void onUnregistrationFailed(android.net.nsd.NsdServiceInfo info, int errorCode) {}

    @Override
    public void onServiceRegistered(android.net.nsd.NsdServiceInfo info) {}

    @Override
    public void onServiceUnregistered(android.net.nsd.NsdServiceInfo info) {}
}
