/*
 * Result and message of an account creation call. It counts as a success only when result equals
 * "success" exactly, case-sensitive.
 */
package com.galvitor.data.api.responses;

public class AccountCreationResponse {

    public String result;

    public String message;

    public boolean isSuccess() {
        // A null result counts as a failure rather than throwing.
        if (result == null)
            return false;
        else
            return result.equals("success");
    }

    @Override
    public String toString() {
        return "AccountCreationResponse{" +
                "result='" + result + '\'' +
                ", message='" + message + '\'' +
                '}';
    }
}
