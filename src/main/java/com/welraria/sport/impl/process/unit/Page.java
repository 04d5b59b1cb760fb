/*
 * Enumerates the pages of an exercise flow; each constant builds the IProcess that runs its page
 * from the engine, the exercise project and an orientation. Callers pick a constant and call
 * createProcess, and the constant alone decides the concrete class. Most constants ignore the
 * project, the orientation or both. Only Orientation, Rest, Feel, PFeel and PRest read the
 * orientation. Plain pages sit beside P-prefixed variants from the pk package and V-prefixed
 * variants from the video package.
 */
package com.welraria.sport.impl.process.unit;

import com.welraria.sport.impl.engine.IProcess;
import com.welraria.sport.impl.engine.IProcessEngine;
import com.welraria.sport.impl.process.DemoProcess;
import com.welraria.sport.impl.process.game.GameCalculusProcess;
import com.welraria.sport.impl.process.game.GameMouseProcess;
import com.welraria.sport.impl.process.game.GamePointProcess;
import com.welraria.sport.impl.process.normal.FeelProcess;
import com.welraria.sport.impl.process.normal.MovementProcess;
import com.welraria.sport.impl.process.normal.OrientationProcess;
import com.welraria.sport.impl.process.normal.PrepareProcess;
import com.welraria.sport.impl.process.normal.RecoProcess;
import com.welraria.sport.impl.process.normal.RecoSucProcess;
import com.welraria.sport.impl.process.normal.RestProcess;
import com.welraria.sport.impl.process.normal.SampleProcess;
import com.welraria.sport.impl.process.normal.StretchProcess;
import com.welraria.sport.impl.process.normal.TeachingProcess;
import com.welraria.sport.impl.process.normal.WarmUpProcess;
import com.welraria.sport.impl.process.normal.portrait.PortraitFeelProcess;
import com.welraria.sport.impl.process.normal.portrait.PortraitRestProcess;
import com.welraria.sport.impl.process.pk.PFeelProcess;
import com.welraria.sport.impl.process.pk.PGameCalculusProcess;
import com.welraria.sport.impl.process.pk.PGameMouseProcess;
import com.welraria.sport.impl.process.pk.PGamePointProcess;
import com.welraria.sport.impl.process.pk.PMovementProcess;
import com.welraria.sport.impl.process.pk.PRecoProcess;
import com.welraria.sport.impl.process.pk.PRestProcess;
import com.welraria.sport.impl.process.pk.portrait.PortraitPFeelProcess;
import com.welraria.sport.impl.process.pk.portrait.PortraitPRestProcess;
import com.welraria.sport.impl.process.video.VCornerProcess;
import com.welraria.sport.impl.process.video.VFeelProcess;
import com.welraria.sport.impl.process.video.VMovementProcess;
import com.welraria.sport.impl.process.video.VPrepareProcess;
import com.welraria.sport.impl.process.video.VRestProcess;
import com.welraria.sport.impl.process.video.VSampleProcess;
import com.welraria.sport.impl.process.video.VStretchProcess;
import com.welraria.sport.impl.process.video.VTeachingProcess;
import com.welraria.sport.impl.process.video.VWarmUpProcess;
import com.welraria.sport.param.ExerciseProject;

/**
 * 页面
 */
public enum Page implements CreatePage {

    /**
     * Sample, WarmUp and Stretch pass only the engine, so the project and orientation given to
     * them have no effect on the process built.
     */
    Sample {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            return new SampleProcess(engine);
        }
    },
    WarmUp {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            return new WarmUpProcess(engine);
        }
    },
    Orientation {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            // Builds the process with the opposite of the given orientation. Portrait yields
            // LandScape, while LandScape and Default both yield Portrait, so a unit created
            // without a direction still targets portrait.
            return new OrientationProcess(engine, orientation == LzOrientation.Portrait ?  LzOrientation.LandScape : LzOrientation.Portrait);
        }
    },
    Teaching {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            // Teaching and the recognition pages forward the project unchanged. A unit built with
            // only an orientation has a null project, and that null is what the process receives.
            return new TeachingProcess(engine, project);
        }
    },
    Reco {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            return new RecoProcess(engine, project);
        }
    },
    Reco_suc {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            return new RecoSucProcess(engine, project);
        }
    },
    /**
     * Movement and the game pages after it take the engine and the project and ignore orientation.
     */
    Movement {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            return new MovementProcess(engine, project);
        }
    }, GamePoint {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            return new GamePointProcess(engine, project);
        }
    },
    GameCalculus {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            return new GameCalculusProcess(engine, project);
        }
    }, GameMouse {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            return new GameMouseProcess(engine, project);
        }
    }, Rest {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            // Only Portrait selects the portrait rest class. LandScape and Default both fall
            // through to RestProcess, so an unknown direction is handled the landscape way.
            return orientation == LzOrientation.Portrait ? new PortraitRestProcess(engine, project) : new RestProcess(engine, project);
        }
    }, Stretch {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            return new StretchProcess(engine);
        }
    }, Feel {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            // Follows the same rule as Rest: Portrait picks PortraitFeelProcess and anything else
            // gets FeelProcess. No project is passed.
            return orientation == LzOrientation.Portrait ? new PortraitFeelProcess(engine) : new FeelProcess(engine);
        }
    },
    PFeel {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            // Mirrors Feel for the pk pages and chooses PortraitPFeelProcess only for Portrait.
            return orientation == LzOrientation.Portrait ? new PortraitPFeelProcess(engine) : new PFeelProcess(engine);
        }
    },
    PRest {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            // Mirrors Rest for the pk pages and, unlike PFeel, also forwards the project.
            return orientation == LzOrientation.Portrait ? new PortraitPRestProcess(engine, project) : new PRestProcess(engine, project);
        }
    },
    Prepare {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            // Ignores orientation. The prepare process gets only the engine and the project.
            return new PrepareProcess(engine, project);
        }
    },
    PMovement {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            // PMovement and the PGame pages match Movement and the game pages one for one, each
            // forwarding engine and project to a pk-package class.
            return new PMovementProcess(engine, project);
        }
    }, PGamePoint {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            return new PGamePointProcess(engine, project);
        }
    },
    PGameCalculus {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            return new PGameCalculusProcess(engine, project);
        }
    }, PGameMouse {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            return new PGameMouseProcess(engine, project);
        }
    },
    PReco {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            return new PRecoProcess(engine, project);
        }
    },
    /**
     * None of the V-prefixed pages reads orientation, so a portrait unit gets the same video
     * process as a landscape one. VTeaching, VPrepare, VRest and VMovement receive the project;
     * VWarmUp, VFeel, VSample, VCorner and VStretch receive only the engine.
     */
    VTeaching {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            return new VTeachingProcess(engine, project);
        }
    },
    VPrepare {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            return new VPrepareProcess(engine, project);
        }
    },
    VWarmUp {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            return new VWarmUpProcess(engine);
        }
    },
    VFeel {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            return new VFeelProcess(engine);
        }
    },
    VSample {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            return new VSampleProcess(engine);
        }
    },
    VRest {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            // Unlike Rest, this has no portrait variant and returns VRestProcess for every
            // orientation.
            return new VRestProcess(engine, project);
        }
    },
    VCorner {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            return new VCornerProcess(engine);
        }
    },
    VStretch {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            return new VStretchProcess(engine);
        }
    },
    VMovement {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            return new VMovementProcess(engine, project);
        }
    },
    Demo {
        @Override
        public IProcess createProcess(IProcessEngine engine, ExerciseProject project, LzOrientation orientation) {
            // Builds a DemoProcess from the engine alone, with a class taken from the process
            // package rather than its normal, pk, game or video subpackages.
            return new DemoProcess(engine);
        }
    };
}
