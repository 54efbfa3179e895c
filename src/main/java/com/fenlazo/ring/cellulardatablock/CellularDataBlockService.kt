package com.fenlazo.ring.cellulardatablock

/**
 * Blocks and unblocks a member's mobile data. The member screens receive it from the graph; the
 * calls they make on it are added as they join the build.
 */
interface CellularDataBlockService
