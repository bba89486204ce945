// Stand-in for NIM UIKit's contact observers (NetEase's NIM UIKit was never published): told by the friend service stand-in.
package com.netease.nim.uikit.api.model.contact;

import java.util.ArrayList;
import java.util.List;

public class ContactChangedObservable {

    private final List<ContactChangedObserver> observers = new ArrayList<>();

    public void registerObserver(ContactChangedObserver observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    /**
     * Every notify method calls the observers at once on the caller's thread; UIKit's posts these
     * calls to the main thread.
     */
    public void notifyAddedOrUpdated(List<String> accounts) {
        for (ContactChangedObserver o : new ArrayList<>(observers)) {
            o.onAddedOrUpdatedFriends(accounts);
        }
    }

    public void notifyDelete(List<String> accounts) {
        for (ContactChangedObserver o : new ArrayList<>(observers)) {
            o.onDeletedFriends(accounts);
        }
    }

    public void notifyAddToBlackList(List<String> accounts) {
        for (ContactChangedObserver o : new ArrayList<>(observers)) {
            o.onAddUserToBlackList(accounts);
        }
    }

    public void notifyRemoveFromBlackList(List<String> accounts) {
        for (ContactChangedObserver o : new ArrayList<>(observers)) {
            o.onRemoveUserFromBlackList(accounts);
        }
    }
}
