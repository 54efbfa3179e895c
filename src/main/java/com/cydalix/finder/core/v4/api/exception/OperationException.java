/*
 * Groups 28 nested checked exception kinds under one parent. StatsService.logCrash and
 * PhoneAppService.setApplicationTrustState declare that parent whole, while other methods name
 * single kinds such as NoSuchAsset or InvalidParameter. Two kinds have children of their own:
 * Duplicate sits over four Duplicate kinds, and InvalidParameter over ParameterTooShort and
 * ParameterTooLong. The parent has no message-and-cause constructor, so no kind here can carry
 * both at once.
 */
package com.cydalix.finder.core.v4.api.exception;

import java.io.Serializable;

public class OperationException extends CoreApiException implements Serializable {


    public OperationException() {
    }

    public OperationException(String message) {
        super(message);
    }

    public OperationException(Throwable x) {
        super(x);
    }


    /**
     * Direct child of OperationException, not of Duplicate, so a catch for Duplicate does not take
     * it; the same holds for ChildAlreadyExists.
     */
    public static class ParentAlreadyExists extends OperationException implements Serializable {
        public ParentAlreadyExists(String message) {
            super(message);
        }


        public ParentAlreadyExists() {
        }

        public ParentAlreadyExists(Throwable x) {
            super(x);
        }
    }

    public static class ChildAlreadyExists extends OperationException implements Serializable {
        public ChildAlreadyExists(String message) {
            super(message);
        }


        public ChildAlreadyExists() {
        }

        public ChildAlreadyExists(Throwable x) {
            super(x);
        }
    }

    /**
     * Parent of DuplicateAccount, DuplicateName, DuplicateEmail and DuplicatePhoneNumber; a single
     * catch here handles all four.
     */
    public static class Duplicate extends OperationException implements Serializable {
        public Duplicate(String message) {
            super(message);
        }


        public Duplicate() {
        }

        public Duplicate(Throwable x) {
            super(x);
        }
    }

    /**
     * The four Duplicate subclasses drop the explicit Serializable clause but remain serializable
     * through Exception.
     */
    public static class DuplicateAccount extends Duplicate {
        public DuplicateAccount(String message) {
            super(message);
        }


        public DuplicateAccount() {
        }

        public DuplicateAccount(Throwable x) {
            super(x);
        }
    }

    public static class DuplicateName extends Duplicate {
        public DuplicateName(String message) {
            super(message);
        }


        public DuplicateName() {
        }

        public DuplicateName(Throwable x) {
            super(x);
        }
    }

    public static class DuplicateEmail extends Duplicate {
        public DuplicateEmail(String message) {
            super(message);
        }


        public DuplicateEmail() {
        }

        public DuplicateEmail(Throwable x) {
            super(x);
        }
    }

    public static class DuplicatePhoneNumber extends Duplicate {
        public DuplicatePhoneNumber(String message) {
            super(message);
        }


        public DuplicatePhoneNumber() {
        }

        public DuplicatePhoneNumber(Throwable x) {
            super(x);
        }
    }

    /**
     * Separate from DuplicateAccount, so a catch for Duplicate misses it.
     */
    public static class AlreadyOnAnotherAccount extends OperationException implements Serializable {
        public AlreadyOnAnotherAccount(String message) {
            super(message);
        }


        public AlreadyOnAnotherAccount() {
        }

        public AlreadyOnAnotherAccount(Throwable x) {
            super(x);
        }
    }

    public static class InvalidPassword extends OperationException implements Serializable {
        public InvalidPassword(String message) {
            super(message);
        }


        public InvalidPassword() {
        }

        public InvalidPassword(Throwable x) {
            super(x);
        }
    }

    /**
     * A sibling of InvalidParameter, not a subclass, so a method whose throws clause names only
     * InvalidParameter and NoSuchAsset, as in LockingService, cannot throw it.
     */
    public static class InvalidMdn extends OperationException implements Serializable {
        public InvalidMdn(String message) {
            super(message);
        }


        public InvalidMdn() {
        }

        public InvalidMdn(Throwable x) {
            super(x);
        }
    }

    /**
     * Named by every LockingService method and by PhoneAppService.getApplications; it is unrelated
     * to NotFound and NoDataFound, so a catch for either of those misses it.
     */
    public static class NoSuchAsset extends OperationException implements Serializable {
        public NoSuchAsset(String message) {
            super(message);
        }


        public NoSuchAsset() {
        }

        public NoSuchAsset(Throwable x) {
            super(x);
        }
    }

    public static class FeatureNotPresent extends OperationException implements Serializable {
        public FeatureNotPresent(String message) {
            super(message);
        }


        public FeatureNotPresent() {
        }

        public FeatureNotPresent(Throwable x) {
            super(x);
        }
    }

    public static class NotFound extends OperationException implements Serializable {

        public NotFound() {
        }

        public NotFound(String msg) {
            super(msg);
        }

        public NotFound(Throwable x) {
            super(x);
        }
    }

    /**
     * Sibling of ResendRequestAlreadySent; the two share no parent below OperationException, so
     * catching both needs two catches or the root.
     */
    public static class ResendRequestOutsideInvitePeriod extends OperationException implements Serializable {
        public ResendRequestOutsideInvitePeriod(String message) {
            super(message);
        }


        public ResendRequestOutsideInvitePeriod() {
        }

        public ResendRequestOutsideInvitePeriod(Throwable x) {
            super(x);
        }
    }

    public static class ResendRequestAlreadySent extends OperationException implements Serializable {
        public ResendRequestAlreadySent(String message) {
            super(message);
        }


        public ResendRequestAlreadySent() {
        }

        public ResendRequestAlreadySent(Throwable x) {
            super(x);
        }
    }

    public static class MultipleAccounts extends OperationException implements Serializable {
        public MultipleAccounts(String message) {
            super(message);
        }


        public MultipleAccounts() {
        }

        public MultipleAccounts(Throwable x) {
            super(x);
        }
    }

    /**
     * Sibling of RequestAlreadyApproved with no shared parent below OperationException.
     */
    public static class RequestExists extends OperationException implements Serializable {
        public RequestExists(String message) {
            super(message);
        }


        public RequestExists() {
        }

        public RequestExists(Throwable x) {
            super(x);
        }
    }

    public static class RequestAlreadyApproved extends OperationException implements Serializable {
        public RequestAlreadyApproved(String message) {
            super(message);
        }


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
     * The only kind here without a no-argument constructor, so it must be built with a message or
     * a cause.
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
        public InvalidClass(String message) {
            super(message);
        }


        public InvalidClass() {
        }

        public InvalidClass(Throwable x) {
            super(x);
        }
    }

    /**
     * Parent of ParameterTooShort and ParameterTooLong, so the LockingService and SignUpService
     * methods that declare it may deliver either subclass.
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

    public static class ParameterTooShort extends InvalidParameter implements Serializable {
        public ParameterTooShort(String message) {
            super(message);
        }


        public ParameterTooShort() {
        }

        public ParameterTooShort(Throwable x) {
            super(x);
        }
    }

    public static class ParameterTooLong extends InvalidParameter implements Serializable {
        public ParameterTooLong(String message) {
            super(message);
        }


        public ParameterTooLong() {
        }

        public ParameterTooLong(Throwable x) {
            super(x);
        }
    }

    /**
     * Extends OperationException directly, not InvalidParameter, so a catch for InvalidParameter
     * does not take it.
     */
    public static class UnsupportedParameterValue extends OperationException implements Serializable {
        public UnsupportedParameterValue(String message) {
            super(message);
        }


        public UnsupportedParameterValue() {
        }

        public UnsupportedParameterValue(Throwable x) {
            super(x);
        }
    }

    /**
     * Direct child of the root; only methods that declare OperationException whole can throw it
     * among the interfaces here.
     */
    public static class InvalidState extends OperationException implements Serializable {
        public InvalidState(String message) {
            super(message);
        }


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

    /**
     * Since setApplicationTrustState and logCrash declare OperationException whole, this kind and
     * every other in the tree can reach their callers.
     */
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
