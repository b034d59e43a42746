package com.dorsario.lock.library;

/**
 * A lock's answer: "id|status|fields..." + checksum + "|}~". status 0 means success, otherwise
 * it is the lock's error code (3008 asks for the command to be sent again).
 */
public class Response {

    private int errCode;
    private String lockMacAddress;

    public boolean isComplete(String text) {
        return text != null && text.endsWith(Request.TERMINATOR);
    }

    public void parse(String text) {
        String body = text.substring(0, text.length() - Request.TERMINATOR.length());
        if (body.isEmpty() || Request.checksum(body.substring(0, body.length() - 1)) != body.charAt(body.length() - 1)) {
            errCode = 3008;
            return;
        }
        String[] fields = body.substring(0, body.length() - 1).split("\\|", -1);
        try {
            errCode = fields.length > 1 ? Integer.parseInt(fields[1].trim()) : 3008;
        } catch (NumberFormatException e) {
            errCode = 3008;
            return;
        }
        if (errCode == 0) {
            onParsed(fields);
        }
    }

    /**
     * Reads the command-specific fields of a successful answer; fields[0] is the id, [1] the
     * status.
     */
    protected void onParsed(String[] fields) {
    }

    protected static String field(String[] fields, int index) {
        return index < fields.length ? fields[index] : "";
    }

    public boolean isSuccess() {
        return errCode == 0;
    }

    public int getErrCode() {
        return errCode;
    }

    public String getLockMacAddress() {
        return lockMacAddress;
    }

    public void setLockMacAddress(String lockMacAddress) {
        this.lockMacAddress = lockMacAddress;
    }
}
