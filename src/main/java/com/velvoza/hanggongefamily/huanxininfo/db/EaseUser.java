/*
 * A contact identified by username that also carries an initial letter and an avatar string.
 * Equality and hashing use only the username, and the display text is the nick when set, otherwise
 * the username.
 */
package com.velvoza.hanggongefamily.huanxininfo.db;

import com.hyphenate.chat.EMContact;

public class EaseUser extends EMContact{
    protected String initialLetter;
    protected String avatar;
    public EaseUser(String username){
        this.username = username;
    }

    public String getInitialLetter() {
        return initialLetter;
    }

    public void setInitialLetter(String initialLetter) {
        this.initialLetter = initialLetter;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public int hashCode() {
        // Both this and equals use the username alone. Two instances with the same username but
        // different nick, avatar or initial letter are equal and collapse to one entry in a hash
        // set or map.
        return 17*getUsername().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if(o==null){
            return false;
        }
        if(o instanceof EaseUser){
            return getUsername().equals(((EaseUser)o).getUsername());
        }

        return false;
    }

    @Override
    public String toString(){
        return nick == null ? username : nick;
    }
}
