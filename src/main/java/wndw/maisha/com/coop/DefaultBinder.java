package wndw.maisha.com.coop;

import android.os.Binder;

/**
 * The binder type of LocServ's mBinder field; LocServ is only started, never bound, so it has no members.
 */
public class DefaultBinder extends Binder {
}
