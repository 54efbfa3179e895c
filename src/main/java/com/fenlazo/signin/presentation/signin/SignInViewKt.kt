package com.fenlazo.signin.presentation.signin
