package com.fenlazo.ring.gatewaystub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Gateway stand-in, sign-up group: GET v1/vzw/signup/info answers whether the user of the access
 * token may still sign up, its number (its username) and the terms still pending. POST
 * v1/vzw/signup signs that user up: the terms it names count as accepted, the plan it chose (basic
 * or premium) becomes the user's tier, and new tokens are issued (409 for a user who needs no
 * sign-up); a user in no family gets one, with the user as its primary parent on the user's line
 * (and the user's folder) and the account's other lines (its potential children) as the family's potential members. GET
 * v1/vzw/signup/status answers not completed before that, afterwards completed and successful,
 * with those tokens. A user whose lines conflict ({@code Account.signUpConflict}) gets
 * the status CONFLICT_RESOLUTION_REQUIRED with the conflicts instead; POST
 * v1/vzw/signup/conflicts/resolution accepting them completes the sign-up as sent (declining leaves
 * it waiting).
 */
final class SignupEndpoints {

    private SignupEndpoints() {
    }

    static void register(GatewayStandIn gateway) {
        gateway.on("GET", "v1/vzw/signup/info", call -> {
            GatewayState.Account account = call.requireAccount();
            if (account == null) {
                return;
            }
            Map<String, Object> info = new HashMap<>();
            info.put("ownerMdn", account.username);
            info.put("eligibleForSignup", account.signUpRequired);
            info.put("pendingTos", call.state.pendingTos(account));
            info.put("potentialChildren", account.potentialChildren);
            call.respond(200, info);
        });
        gateway.on("POST", "v1/vzw/signup", call -> {
            GatewayState.Account account = call.requireAccount();
            if (account == null) {
                return;
            }
            if (!account.signUpRequired) {
                call.respond(409, null);
                return;
            }
            if (account.signUpConflict != null) {
                account.pendingSignUp = call.json();
            } else {
                complete(call.state, account, call.json());
            }
            call.respond(204, null);
        });
        gateway.on("POST", "v1/vzw/signup/conflicts/resolution", call -> {
            GatewayState.Account account = call.requireAccount();
            if (account == null) {
                return;
            }
            if (account.pendingSignUp == null) {
                call.respond(409, null);
                return;
            }
            JsonObject body = call.json();
            if (body.has("resolutionAccepted") && body.get("resolutionAccepted").getAsBoolean()) {
                account.signUpConflict = null;
                complete(call.state, account, account.pendingSignUp);
                account.pendingSignUp = null;
            }
            call.respond(204, null);
        });
        gateway.on("GET", "v1/vzw/signup/status", call -> {
            GatewayState.Account account = call.requireAccount();
            if (account == null) {
                return;
            }
            Map<String, Object> status = new HashMap<>();
            if (account.pendingSignUp != null) {
                status.put("completed", true);
                status.put("successful", false);
                status.put("failureReason", "CONFLICT_RESOLUTION_REQUIRED");
                status.put("activationConflictDescription", account.signUpConflict);
                call.respond(200, status);
                return;
            }
            status.put("completed", account.signUpTokens != null);
            status.put("successful", account.signUpTokens != null);
            if (account.signUpTokens != null) {
                Map<String, Object> token = new HashMap<>();
                token.put("accessToken", account.signUpTokens[0]);
                token.put("refreshToken", account.signUpTokens[1]);
                status.put("permanentToken", token);
            }
            call.respond(200, status);
        });
    }

    /** Signs the user up as the request says: its terms accepted, its plan the user's tier, new tokens. */
    private static void complete(GatewayState state, GatewayState.Account account, JsonObject body) {
        if (body.has("acceptedTos")) {
            for (JsonElement id : body.getAsJsonArray("acceptedTos")) {
                account.acceptedTos.add(id.getAsString());
            }
        }
        JsonObject type = body.has("accountType") ? body.getAsJsonObject("accountType") : new JsonObject();
        account.pricingTier = type.has("premium") && type.get("premium").getAsBoolean() ? "PREMIUM" : "FREE";
        account.signUpRequired = false;
        account.signUpTokens = state.issueTokens(account);
        if (state.groupUsers.values().stream().noneMatch(users -> users.stream().anyMatch(user -> account.userId.equals(user.get("id"))))) {
            String groupId = "fam-" + UUID.randomUUID();
            Map<String, Object> owner = new HashMap<>();
            owner.put("id", account.userId);
            owner.put("name", account.username);
            owner.put("mdn", account.username);
            owner.put("role", "PRIMARY_PARENT");
            owner.put("active", true);
            state.groupUsers.put(groupId, new ArrayList<>(List.of(owner)));
            FoldersEndpoints.addFolder(state, groupId, owner);
            List<Map<String, Object>> lines = new ArrayList<>();
            for (String mdn : account.potentialChildren != null ? account.potentialChildren : List.<String>of()) {
                lines.add(new HashMap<>(Map.of("assetId", UUID.randomUUID().toString(), "mdn", mdn, "isBasic", true)));
            }
            state.potentialMembers.put(groupId, lines);
        }
    }
}
