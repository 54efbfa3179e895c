package com.fenlazo.finder.cni;
