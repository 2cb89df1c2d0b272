/*
 * Runnable scheduled by SignListener that calls update on each SignArena in the listener's shared
 * list.
 */
package me.opendev.openskywars;

class SignUpdateTask implements Runnable {
    final SignListener owner;

    SignUpdateTask(SignListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        for (SignArena signArena : owner.signs){
            signArena.update();
        }
    }
}
