/*
 * Gives each kind of failed operation its own exception type, all nested here as subclasses of
 * OperationException, which itself extends CoreApiException. Callers throw the specific type and
 * can catch it at any level: the exact class, a shared parent such as Duplicate or
 * InvalidParameter, or OperationException for all of them. Each type carries nothing, a message or
 * a wrapped cause, depending on which constructors it declares. No type adds fields or behaviour
 * of its own.
 */
package com.fenlazo.finder.android.common.exception;

import java.io.Serializable;

public class OperationException extends CoreApiException implements Serializable {

    // Common --------------------------------------------------------------------------------------

    protected OperationException() {
    }

    /**
     * This is protected like the no-argument constructor above, so only subclasses or classes in
     * this package can build an OperationException with a message. A subclass that should accept a
     * message must declare its own constructor, as NotFound and a few others do.
     */
    protected OperationException(String message) {
        super(message);
    }

    /**
     * This is the only public constructor of the base type, and it hands the wrapped cause to the
     * CoreApiException constructor.
     */
    public OperationException(Throwable x) {
        super(x);
    }

    // Exception Classes ---------------------------------------------------------------------------

    public static class ParentAlreadyExists extends OperationException implements Serializable {

        public ParentAlreadyExists() {
        }

        /**
         * Every nested type has a cause constructor like this one, and each passes the Throwable
         * straight through to OperationException(Throwable).
         */
        public ParentAlreadyExists(Throwable x) {
            super(x);
        }
    }

    public static class ChildAlreadyExists extends OperationException implements Serializable {

        public ChildAlreadyExists() {
        }

        public ChildAlreadyExists(Throwable x) {
            super(x);
        }
    }

    /**
     * Common parent of the four types DuplicateAccount, DuplicateName, DuplicateEmail and
     * DuplicatePhoneNumber below. One catch of Duplicate handles all of them, while the caught
     * subclass still tells which value clashed.
     */
    public static class Duplicate extends OperationException implements Serializable {

        public Duplicate() {
        }

        public Duplicate(Throwable x) {
            super(x);
        }
    }

    public static class DuplicateAccount extends Duplicate {

        public DuplicateAccount() {
        }

        public DuplicateAccount(Throwable x) {
            super(x);
        }
    }

    public static class DuplicateName extends Duplicate {

        public DuplicateName() {
        }

        public DuplicateName(Throwable x) {
            super(x);
        }
    }

    public static class DuplicateEmail extends Duplicate {

        public DuplicateEmail() {
        }

        public DuplicateEmail(Throwable x) {
            super(x);
        }
    }

    public static class DuplicatePhoneNumber extends Duplicate {

        public DuplicatePhoneNumber() {
        }

        public DuplicatePhoneNumber(Throwable x) {
            super(x);
        }
    }

    public static class AlreadyOnAnotherAccount extends OperationException implements Serializable {

        public AlreadyOnAnotherAccount() {
        }

        public AlreadyOnAnotherAccount(Throwable x) {
            super(x);
        }
    }

    public static class InvalidPassword extends OperationException implements Serializable {

        public InvalidPassword() {
        }

        public InvalidPassword(Throwable x) {
            super(x);
        }
    }

    public static class InvalidMdn extends OperationException implements Serializable {

        public InvalidMdn() {
        }

        public InvalidMdn(Throwable x) {
            super(x);
        }
    }

    public static class NoSuchAsset extends OperationException implements Serializable {

        public NoSuchAsset() {
        }

        public NoSuchAsset(Throwable x) {
            super(x);
        }
    }

    public static class FeatureNotPresent extends OperationException implements Serializable {

        public FeatureNotPresent() {
        }

        public FeatureNotPresent(Throwable x) {
            super(x);
        }
    }

    public static class NotFound extends OperationException implements Serializable {

        public NotFound() {
        }

        /**
         * One of the few types with a message constructor; the text goes up through the protected
         * OperationException(String).
         */
        public NotFound(String msg) {
            super(msg);
        }

        public NotFound(Throwable x) {
            super(x);
        }
    }

    public static class ResendRequestOutsideInvitePeriod extends OperationException implements Serializable {

        public ResendRequestOutsideInvitePeriod() {
        }

        public ResendRequestOutsideInvitePeriod(Throwable x) {
            super(x);
        }
    }

    public static class ResendRequestAlreadySent extends OperationException implements Serializable {

        public ResendRequestAlreadySent() {
        }

        public ResendRequestAlreadySent(Throwable x) {
            super(x);
        }
    }

    public static class MultipleAccounts extends OperationException implements Serializable {

        public MultipleAccounts() {
        }

        public MultipleAccounts(Throwable x) {
            super(x);
        }
    }

    public static class RequestExists extends OperationException implements Serializable {

        public RequestExists() {
        }

        public RequestExists(Throwable x) {
            super(x);
        }
    }

    public static class RequestAlreadyApproved extends OperationException implements Serializable {

        public RequestAlreadyApproved() {
        }

        public RequestAlreadyApproved(Throwable x) {
            super(x);
        }
    }



    public static class NoAssetsAdded extends OperationException implements Serializable {

        public NoAssetsAdded() {
        }

        public NoAssetsAdded(String msg) {
            super(msg);
        }

        public NoAssetsAdded(Throwable x) {
            super(x);
        }
    }

    /**
     * Unlike its siblings it has no no-argument constructor, so a NoDataFound must always be given
     * either a message or a cause.
     */
    public static class NoDataFound extends OperationException implements Serializable {

        public NoDataFound(String msg) {
            super(msg);
        }

        public NoDataFound(Throwable x) {
            super(x);
        }
    }

    public static class InvalidClass extends OperationException implements Serializable {

        public InvalidClass() {
        }

        public InvalidClass(Throwable x) {
            super(x);
        }
    }

    /**
     * Parent of ParameterTooShort and ParameterTooLong, so catching InvalidParameter also catches
     * both length failures.
     */
    public static class InvalidParameter extends OperationException implements Serializable {

        public InvalidParameter() {
        }

        public InvalidParameter(Throwable x) {
            super(x);
        }

        public InvalidParameter(String msg) {
            super(msg);
        }
    }

    /**
     * Only the no-argument and cause constructors are declared here. Although InvalidParameter
     * accepts a message, a ParameterTooShort cannot be created with one, and the same holds for
     * ParameterTooLong.
     */
    public static class ParameterTooShort extends InvalidParameter implements Serializable {

        public ParameterTooShort() {
        }

        public ParameterTooShort(Throwable x) {
            super(x);
        }
    }

    public static class ParameterTooLong extends InvalidParameter implements Serializable {

        public ParameterTooLong() {
        }

        public ParameterTooLong(Throwable x) {
            super(x);
        }
    }

    /**
     * Extends OperationException directly, not InvalidParameter, so a catch of InvalidParameter
     * does not handle it.
     */
    public static class UnsupportedParameterValue extends OperationException implements Serializable {

        public UnsupportedParameterValue() {
        }

        public UnsupportedParameterValue(Throwable x) {
            super(x);
        }
    }

    public static class InvalidState extends OperationException implements Serializable {

        public InvalidState() {
        }

        public InvalidState(Throwable x) {
            super(x);
        }
    }

    public static class AlreadyAtMaximum extends OperationException implements Serializable {

        public AlreadyAtMaximum() {
        }

        public AlreadyAtMaximum(String msg) {
            super(msg);
        }

        public AlreadyAtMaximum(Throwable x) {
            super(x);
        }
    }

    public static class UnsupportedImageFormat extends OperationException implements Serializable {

        public UnsupportedImageFormat() {
        }

        public UnsupportedImageFormat(String msg) {
            super(msg);
        }

        public UnsupportedImageFormat(Throwable x) {
            super(x);
        }
    }
}
